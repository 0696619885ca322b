package com.ixvetix.core.platform.threading

import com.ixvetix.core.ThreadCreator

/**
 * Starts the threads that the core asks for, named after their purpose.
 */
class ThreadCreatorImpl : ThreadCreator() {

    /**
     * Starts a new thread that runs the function.
     *
     * @return the started thread
     */
    override fun createThread(name: String, function: Runnable): Thread =
        Thread(function, NamedThreadFactory.platformThreadName(name)).also { it.start() }
}
