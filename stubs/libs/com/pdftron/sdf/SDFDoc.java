// Stand-in for PDFTron's SDFDoc: only its save modes. PDFBox always writes the whole file, so both modes save in full.
package com.pdftron.sdf;

public class SDFDoc {

    public enum SaveMode {
        INCREMENTAL,
        REMOVE_UNUSED
    }
}
