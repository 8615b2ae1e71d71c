package com.zalvevo.e_startup.listeners;

/**
 * Result of a document rename in the document viewers: true when the server renamed it.
 */
public interface docRename {
    void isSuccess(boolean flag);
}
