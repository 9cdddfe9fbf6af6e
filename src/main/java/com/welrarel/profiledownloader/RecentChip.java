/*
 * Plain username holder; the value is null until setUsername is called, and nothing is checked.
 */
package com.welrarel.profiledownloader;

/**
 * One recently searched username, as RecentDbHandler stores it.
 */
public class RecentChip {
    private String username;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
