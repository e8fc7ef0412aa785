/*
 * Holds access settings for a storage bucket: the bucket name, region and key prefix, a validity
 * window given by startTime and expiredTime, and a nested set of temporary credentials. The outer
 * class and Credentials are both serializable with a fixed version id, so the whole object,
 * credentials included, can be written out and read back as one unit.
 */
package com.quavovel.baidumap.ui.model;

import java.io.Serializable;

public class CosData implements Serializable {
    private static final long serialVersionUID = 1L;
    private String bucket;
    private String region;
    private String prefix;
    /**
     * Boxed Long, so startTime and expiredTime are null when unset. Nothing here compares them or
     * fixes their unit.
     */
    private Long startTime;
    private Long expiredTime;
    private Credentials credentials;

    public String getBucket() {
        return bucket;
    }

    public Credentials getCredentials() {
        return credentials;
    }

    public Long getExpiredTime() {
        return expiredTime;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getRegion() {
        return region;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setCredentials(Credentials credentials) {
        this.credentials = credentials;
    }

    public void setExpiredTime(Long expiredTime) {
        this.expiredTime = expiredTime;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }



    /**
     * Static nested class, so a Credentials object can exist without a CosData. It pairs an id and
     * a key with a session token.
     */
    public static class Credentials implements Serializable {
        private static final long serialVersionUID = 1L;
        private String sessionToken;
        private String tmpSecretId;
        private String tmpSecretKey;

        public String getSessionToken() {
            return sessionToken;
        }

        public String getTmpSecretId() {
            return tmpSecretId;
        }

        public String getTmpSecretKey() {
            return tmpSecretKey;
        }

        public void setSessionToken(String sessionToken) {
            this.sessionToken = sessionToken;
        }

        public void setTmpSecretId(String tmpSecretId) {
            this.tmpSecretId = tmpSecretId;
        }

        public void setTmpSecretKey(String tmpSecretKey) {
            this.tmpSecretKey = tmpSecretKey;
        }
    }
}
