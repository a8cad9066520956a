package com.ss.android.ugc.idl.model;

/** A model that is told which interface (IDL) it was read for. */
public interface IdlIdentifiable {
    void setIdlIdentifier(String id);
}
