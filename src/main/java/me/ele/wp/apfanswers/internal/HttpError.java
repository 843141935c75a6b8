/*
 * Holds the two fields of an error body. There are no setters, so whatever parses the body fills
 * them directly, or they stay null.
 */
package me.ele.wp.apfanswers.internal;

/**
 * Error body of the log server: {"name": "FORMAT_ERROR" | "PROJECT_NOT_FOUND" | ..., "message": ...}.
 */
class HttpError {

    private String name;
    private String message;

    String getName() {
        return name;
    }

    String getMessage() {
        return message;
    }
}
