/*
 * Serializable pair of strings; the fixed serialVersionUID keeps stored objects readable.
 */
package com.sollario.httputils.lastmodified;

import java.io.Serializable;

public class LastModifiedStore implements Serializable {

    public String lastModified;
    public String remoteFile;

    private static final long serialVersionUID = -8955997459431179505L;

}
