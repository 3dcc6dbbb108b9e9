package com.longtailvideo.jwplayer.configuration;

/**
 * The logo shown over the player: its image file and the link it opens.
 */
public final class LogoConfig {
    private String file;
    private String link;

    public LogoConfig(String file, String link) {
        this.file = file;
        this.link = link;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
