// Stand-in for the IFTTT Connect SDK's Connection (not served): the connection a Connect button shows.
package com.ifttt.connect.api;

public final class Connection {
    public final String id;

    public Connection(String id) {
        this.id = id;
    }
}
