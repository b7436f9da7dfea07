/*
 * Marker for page views; it adds no members to the loading contract.
 */
package com.draritra.taxi.ry_a_taxidriver_new.view.contract;

public interface LoadingPageView extends LoadingView2 {
}
