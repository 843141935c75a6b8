/*
 * RouteRequest under another name, constructed from the same Builder.
 */
package me.ele.router;

/**
 * Another name under which the app builds and opens a route: Navigator.from(context, uri).
 */
public class Navigator extends RouteRequest {

    public Navigator(Builder builder) {
        super(builder);
    }
}
