/*
 * Holds a list of announcement strings as one data value.
 */
package com.brameria.dev.fastconnect.beans

data class AnnouncementBean(
    val announcements: List<String>
)
