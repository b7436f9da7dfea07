/*
 * Wallet balance request whose only field is the inherited driver flag.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request

class TaxiWalletBalanceRequest : TaxiOnlineBaseRequest() {

}
