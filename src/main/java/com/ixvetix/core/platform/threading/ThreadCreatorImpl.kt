package com.ixvetix.core.platform.threading

/**
 * Starts the threads that the core asks for, named after their purpose.
 */
class ThreadCreatorImpl {

    /**
     * Starts a new thread that runs the function.
     *
     * @return the started thread
     */
    fun createThread(name: String, function: Runnable): Thread =
        Thread(function, NamedThreadFactory.platformThreadName(name)).also { it.start() }
}
