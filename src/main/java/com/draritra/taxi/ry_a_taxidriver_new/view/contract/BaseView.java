package com.draritra.taxi.ry_a_taxidriver_new.view.contract;

/**
 * @description View base contract.
 */
public interface BaseView {
}
