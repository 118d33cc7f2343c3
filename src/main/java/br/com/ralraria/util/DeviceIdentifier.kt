package br.com.ralraria.util

import android.content.Context
import android.os.Build
import android.provider.Settings

/**
 * Identifies this device to the backup server. The user id is ANDROID_ID, which stays the same
 * for the app on this device, so a later restore finds the backups made here.
 */
object DeviceIdentifier {
    fun getUserId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    fun getDeviceName(): String = "${Build.MANUFACTURER} ${Build.MODEL}"
}
