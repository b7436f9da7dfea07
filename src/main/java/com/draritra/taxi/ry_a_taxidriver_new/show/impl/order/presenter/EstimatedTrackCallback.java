/*
 * Fills the presenter's estimated track from the server and then calls calculateRoute whether the
 * request succeeds or fails. On success it stores the distance, splits each step's polyline on
 * ";", and hands every piece to parseRoutePoint, which appends to estimatedTrackPoints and
 * naviPoints. loadEstimatedTrack cleared those lists just before the request. When points exist
 * and the order's rule mode is 2, the marker is shown and the route detail page opens. On failure
 * nothing is parsed, so calculateRoute plans straight to the destination.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.TaxiEstimatedTrackResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;

import java.util.ArrayList;

class EstimatedTrackCallback extends LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse<TaxiEstimatedTrackResponse>> {
    final OrderTripPresenter presenter;

    EstimatedTrackCallback(OrderTripPresenter orderTripPresenter) {
        orderTripPresenter.super();
        presenter = orderTripPresenter;
    }

    @Override
    public boolean shouldShowLoading() {
        return false;
    }

    @Override
    public void onSuccess(BaseJsonResponse<TaxiEstimatedTrackResponse> response) {
        if (!NullPointUtils.isEmpty(response.getResult())) {
            presenter.routeDistance = response.getResult().getDistance();
            ArrayList<TaxiEstimatedTrackResponse.Steps> list = response.getResult().getSteps();
            if (!NullPointUtils.isEmpty(list)) {
                for (TaxiEstimatedTrackResponse.Steps item : list) {
                    String polyline = item.getPolyline();
                    if (polyline != null && !polyline.isEmpty()) {
                        String[] points = polyline.split(";");
                        for (String point : points) {
                            presenter.parseRoutePoint(point);
                        }
                    }
                }
            }
        }
        // Visibility is set on every success, so an empty track or a rule mode other than 2 hides
        // the marker.
        presenter.getView().setMarkerVisible(!NullPointUtils.isEmpty(presenter.estimatedTrackPoints) && presenter.orderInfo.getRuleMode() == 2);
        if(!NullPointUtils.isEmpty(presenter.estimatedTrackPoints) && presenter.orderInfo.getRuleMode() == 2){
            presenter.openRouteDetail();
        }
        // calculateRoute copies naviPoints into routePoints ahead of the destination, so it has to
        // run after the parsing above. For example, a polyline "116.30,39.98;116.31,39.99" adds
        // two points before the destination.
        presenter.calculateRoute();
    }

    @Override
    public void onFailure(ErrorMsg errorMsg) {
        super.onFailure(errorMsg);
        // Routing still starts after a failed track request, using the lists that
        // loadEstimatedTrack left empty.
        presenter.calculateRoute();
    }
}
