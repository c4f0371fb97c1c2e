/*
 * Mutable holder for an email: recipient and cc arrays, title, game version.
 */
package com.brirator.core.entity.role;

public class EmailInfo {
    public String[] toRecipients;
    public String[] ccRecipients;
    public String emailTitle;
    public String gameVersion;
}
