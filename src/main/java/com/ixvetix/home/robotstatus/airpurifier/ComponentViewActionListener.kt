package com.ixvetix.home.robotstatus.airpurifier

/**
 * Listens and delegates to the ViewModel response stimuli in the views.
 */
interface ComponentViewActionListener
{
    /**
     * Handles the user's button click.
     *
     * @param id The id of the component to handle.
     */
    fun onComponentClicked(id: String)
}
