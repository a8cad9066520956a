package com.ss.android.ugc.aweme.services.external.ui;

/** What the AV plugin's recorder opens with: the shoot way, the creation id and the commercial data. */
public final class RecordConfig {
    public final String shootWay;
    public final String creationId;
    public final String commercialData;

    private RecordConfig(Builder builder) {
        shootWay = builder.shootWay;
        creationId = builder.creationId;
        commercialData = builder.commercialData;
    }

    public static final class Builder {
        private String shootWay;
        private String creationId;
        private String commercialData;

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
