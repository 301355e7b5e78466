/*
 * Every model extends this, so the services can turn any failure into an instance of the expected
 * type that carries only an error code. Callers check getErrorCode before reading anything else.
 */
package com.brasanix.forum.android.model;

import java.io.Serializable;

/**
 * Common part of the models: the server's error code and the paging fields that a parsed list
 * carries on its first element. Serializable, so models can travel as intent extras.
 */
public class BaseModel implements Serializable {

    /**
     * Fixed so that objects serialized with this class layout can still be read back; changing it
     * makes earlier serialized instances unreadable.
     */
    private static final long serialVersionUID = 6452198421178954385L;

    /**
     * Empty or null when the request succeeded; otherwise a server code as MCPicErrorUtil knows it.
     */
    private String errorCode;

    private int page;

    private int rs;

    private boolean hasNext;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getRs() {
        return rs;
    }

    public void setRs(int rs) {
        this.rs = rs;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }
}
