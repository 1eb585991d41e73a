/*
 * Holds one order's item, server and role details as strings. pay sends itemId, itemName,
 * itemPrice, itemOrderId, serverId and roleId to the SZ server, then hands the whole object to the
 * pay plugin.
 */
package com.sysaria.sdk.base.model;

/**
 * What the game sells in one order; prices are strings in yuan.
 */
public class SZOrderInfo {
    private String itemName;
    /**
     * From here on, fields that have no getter in this class are not sent by pay; they travel only
     * inside the object given to the pay plugin.
     */
    private String itemDetail;
    /**
     * Sent as given, without parsing: a value of "6.00" reaches the server as that text.
     */
    private String itemPrice;
    /**
     * The game's own order id, sent as cp_order_id and kept apart from the server's order_id.
     */
    private String itemOrderId;
    /**
     * Sent as item_id.
     */
    private String itemId;
    private String extraParams;
    /**
     * Sent as server_id.
     */
    private String serverId;
    private String serverName;
    /**
     * Sent as role_id.
     */
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String partyId;
    private String partyName;
    private String vipLevel;
    private String coin;
    private String ce;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemDetail(String itemDetail) {
        this.itemDetail = itemDetail;
    }

    public String getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(String itemPrice) {
        this.itemPrice = itemPrice;
    }

    public String getItemOrderId() {
        return itemOrderId;
    }

    public void setItemOrderId(String itemOrderId) {
        this.itemOrderId = itemOrderId;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setExtraParams(String extraParams) {
        this.extraParams = extraParams;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setPartyId(String partyId) {
        this.partyId = partyId;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public void setCe(String ce) {
        this.ce = ce;
    }
}
