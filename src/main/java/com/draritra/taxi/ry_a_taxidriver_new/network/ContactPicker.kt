package com.draritra.taxi.ry_a_taxidriver_new.network

import android.app.Activity
import android.content.Intent
import android.provider.ContactsContract

/**
 * Opens the system contact list for picking one contact; the activity gets the picked contact
 * back in onActivityResult under request code 111.
 */
object ContactPicker {
    const val REQUEST_CODE = 111

    @JvmStatic
    fun pickContact(activity: Activity) {
        activity.startActivityForResult(Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), REQUEST_CODE)
    }
}
