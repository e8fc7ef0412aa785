/*
 * Holds an access token, a refresh token and their lifetimes in seconds, along with MQTT and
 * client details, and reports whether either token has expired or is close to it. Each check
 * parses a stored add time with pattern yyyy-MM-dd HH:mm:ss in the device's default zone and turns
 * it into epoch seconds. It then compares the current second against that start plus a lifetime,
 * minus a margin. A missing or malformed time string makes parsing throw.
 */
package app.model;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;

import org.joda.time.format.DateTimeFormat;

public class TokenInfo {
    private String tokenType;
    private String accessToken;
    private String refreshToken;
    private long expiresIn;
    private long refreshExpiresIn;
    private String mqttUsername;
    private String clientId;
    private String username;
    private String vid;
    private String addtime;
    private String atAddtime;

    public TokenInfo() {

    }

    /**
     * tokenType and username are not set here and stay null until their setters run.
     */
    public TokenInfo(String accessToken, String refreshToken, String vid, String mqttUsername, String clientId, String addtime,
                     String atAddtime, long expiresIn, long refreshExpiresIn) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.vid = vid;
        this.mqttUsername = mqttUsername;
        this.clientId = clientId;
        this.expiresIn = expiresIn;
        this.refreshExpiresIn = refreshExpiresIn;
        this.addtime = addtime;
        this.atAddtime = atAddtime;
    }

    /**
     * The underscored accessor names (access_token, expires_in and the rest) are the property
     * names that any accessor-based mapping sees.
     */
    public String getAccess_token() {
        return accessToken;
    }

    public String getAddtime() {
        return this.addtime;
    }

    public String getAtAddtime() {
        return this.atAddtime;
    }

    public String getClientId() {
        return clientId;
    }

    public long getExpires_in() {
        return expiresIn;
    }

    public String getMqttUsername() {
        return mqttUsername;
    }

    public long getRefresh_expires_in() {
        return refreshExpiresIn;
    }

    public String getRefresh_token() {
        return refreshToken;
    }

    public String getToken_type() {
        return tokenType;
    }

    public String getUsername() {
        return username;
    }

    public String getVid() {
        return vid;
    }

    /**
     * Starts from addtime with no margin. Example: with addtime at epoch second 1000 and expiresIn
     * 7200, this turns true once the current second reaches 8200.
     */
    public boolean isAccessExpired() {
        long beginTime = LocalDateTime.parse(getAddtime(), DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")).
                toDateTime(DateTimeZone.getDefault()).getMillis();
        // Integer division truncates both sides to whole seconds, so the comparison works at
        // one-second granularity.
        long curTime = System.currentTimeMillis() / 1000;

        return (curTime >= beginTime / 1000 + getExpires_in());
    }

    /**
     * Unlike isAccessExpired, this starts from atAddtime and subtracts a 300-second margin: with
     * atAddtime at second 1000 and expiresIn 7200, it is true from second 7900.
     */
    public boolean isAccessExpiringSoon() {
        long beginTime = LocalDateTime.parse(getAtAddtime(), DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")).
                toDateTime(DateTimeZone.getDefault()).getMillis();
        long curTime = System.currentTimeMillis() / 1000;

        return (curTime >= beginTime / 1000 + getExpires_in() - (5 * 60));
    }

    /**
     * Starts from addtime with refreshExpiresIn and a 300-second margin: refreshExpiresIn 86400
     * from second 1000 gives true from second 87100.
     */
    public boolean isRefreshExpired() {
        long beginTime = LocalDateTime.parse(getAddtime(), DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")).
                toDateTime(DateTimeZone.getDefault()).getMillis();
        long curTime = System.currentTimeMillis() / 1000;

        return (curTime >= beginTime / 1000 + getRefresh_expires_in() - (5 * 60));
    }

    /**
     * Uses the same start as isRefreshExpired but a margin of 86400 seconds. With refreshExpiresIn
     * 86400 it is true at once, and so is any lifetime of a day or less.
     */
    public boolean isRefreshExpiringSoon() {
        long beginTime = LocalDateTime.parse(getAddtime(), DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")).
                toDateTime(DateTimeZone.getDefault()).getMillis();
        long curTime = System.currentTimeMillis() / 1000;

        return (curTime >= beginTime / 1000 + getRefresh_expires_in() - (24 * 60 * 60));
    }

    public void setAccess_token(String str) {
        accessToken = str;
    }

    public void setAddtime(String str) {
        this.addtime = str;
    }

    public void setAtAddtime(String str) {
        this.atAddtime = str;
    }

    public void setClientId(String str) {
        clientId = str;
    }

    public void setExpires_in(long j) {
        expiresIn = j;
    }

    public void setMqttUsername(String str) {
        this.mqttUsername = str;
    }

    public void setRefresh_expires_in(long j) {
        refreshExpiresIn = j;
    }

    public void setRefresh_token(String str) {
        refreshToken = str;
    }

    public void setToken_type(String str) {
        tokenType = str;
    }

    public void setUsername(String str) {
        username = str;
    }

    public void setVid(String str) {
        vid = str;
    }
}
