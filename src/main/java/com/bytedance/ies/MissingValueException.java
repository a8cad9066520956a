package com.bytedance.ies;

/** A server setting that was asked for and not sent. */
public class MissingValueException extends Exception {
    public MissingValueException(String name) {
        super(name);
    }
}
