package com.ixvetix.home.smarthome.location

import com.ifttt.location.LocationEventType
import com.ixvetix.core.PropertyBuilder
import com.ixvetix.core.RegistryService

/**
 * Return Home Location Services event listener
 *
 * @see com.ifttt.location.LocationEventListener
 */
class LocationEventListener: com.ifttt.location.LocationEventListener {
	/**
	 * Called when a Location Services event is reported
	 *
	 * @param eventType EventType of the event being reported
	 * @param eventData Information associated with the event. This information will contain details about the event
	 * including property information (if applicable) and may vary depending on what type of event needs to be reported
	 *
	 * NOTE: Consumers are responsible for reporting the event to their analytics service
	 * */
	override fun onLocationEventReported(eventType: LocationEventType, eventData: MutableMap<String, String>) {
		// Create property builder
		val analyticsProperties = PropertyBuilder.create()
		// Convert event data to analytics event properties
		for (entry in eventData) {
			// Only these two keys are converted with toInt(), so a non-numeric value throws and
			// nothing is reported for the event. Every other key is copied through as a string.
			when (entry.key) {
				"delayToUpload", "delayToComplete" -> {
					analyticsProperties.addInt(entry.key, entry.value.toInt())
				}
				else -> {
					analyticsProperties.addString(entry.key, entry.value)
				}
			}
		}
		// Create message key associated with event
		val event = when (eventType) {
			LocationEventType.EventReported -> {
				"location services location event reported"
			}
			LocationEventType.EventUploadAttempted -> {
				"location services location event upload attempted"
			}
			LocationEventType.EventUploadSuccessful -> {
				"location services location event upload successful"
			}
			LocationEventType.EventUploadFailed -> {
				"location services location event upload failed"
			}
			else -> {
				// Event types not listed here give no name, so they are never tracked.
				null
			}
		}
		// Properties are built for every event but only sent when a name was found.
		event?.let {
			// Report event to the application analytics service
			RegistryService.getInstance().analyticsSubsystem.trackPropertyEvent(it, analyticsProperties)
		}
	}
}
