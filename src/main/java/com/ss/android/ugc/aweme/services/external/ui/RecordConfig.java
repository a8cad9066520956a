/*
 * Holds a recorder's opening values as final fields, filled once from a Builder. Each Builder
 * setter stores one value and returns the builder so calls chain, and build copies the four values
 * into a new RecordConfig. Any value left unset stays null.
 */
package com.ss.android.ugc.aweme.services.external.ui;

/** What the AV plugin's recorder opens with: the shoot way, the creation id, the commercial data and the music. */
public final class RecordConfig {
    public final String shootWay;
    public final String creationId;
    public final String commercialData;
    /** The music that the video is shot with. */
    public final com.ss.android.ugc.aweme.shortvideo.model.MusicModel musicModel;

    /**
     * Copies the builder's fields at build time, so later setter calls on the same builder change
     * only the next build, not this config.
     */
    private RecordConfig(Builder builder) {
        shootWay = builder.shootWay;
        creationId = builder.creationId;
        commercialData = builder.commercialData;
        musicModel = builder.musicModel;
    }

    public static final class Builder {
        private String shootWay;
        private String creationId;
        private String commercialData;
        private com.ss.android.ugc.aweme.shortvideo.model.MusicModel musicModel;

        public Builder musicModel(com.ss.android.ugc.aweme.shortvideo.model.MusicModel musicModel) {
            this.musicModel = musicModel;
            return this;
        }

        public Builder shootWay(String shootWay) {
            this.shootWay = shootWay;
            return this;
        }

        public Builder creationId(String creationId) {
            this.creationId = creationId;
            return this;
        }

        public Builder commercialData(String commercialData) {
            this.commercialData = commercialData;
            return this;
        }

        public RecordConfig build() {
            return new RecordConfig(this);
        }
    }
}
