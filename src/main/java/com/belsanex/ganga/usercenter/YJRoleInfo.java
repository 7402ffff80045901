/*
 * Stores one game role's type, id, name, level, server, party, VIP level and balance. Every field
 * is static, so all YJRoleInfo instances share one set of values. A setter called on any instance
 * changes what every other instance returns, and the last write wins. Defaults are role type 1,
 * ids 0 and empty strings.
 */
package com.belsanex.ganga.usercenter;

public class YJRoleInfo {

    /**
     * Static, so the instance setters below write class-wide state rather than per-object state.
     */
    private static int roleType = 1;
    private static long roleId = 0;
    private static String roleName = "";
    private static String roleLevel = ""; //角色等级
    private static long serverId = 0;  //服务器 id
    private static String serverName = "";     //服务器名称
    private static String partyName = "";     //帮派
    private static String roleVip = "";       //玩家 VIP 等级
    private static String roleBalence = "";   //玩家游戏币余额

    /**
     *
     * @return 角色类型
     */
    public int getRoleType() {
        return roleType;
    }

    public void setRoleType(int roleType) {
        // this.roleType still resolves to the static field, because no instance field of that name
        // exists.
        this.roleType = roleType;
    }

    /**
     *
     * @return 玩家角色 id
     */
    public long getRoleId() {
        return roleId;
    }

    public void setRoleId(long roleId) {
        this.roleId = roleId;
    }

    /**
     *
     * @return 玩家角色名称
     */
    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    /**
     *
     * @return 玩家角色等级
     */
    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    /**
     *
     * @return 服务器 id
     */
    public long getServerId() {
        return serverId;
    }

    public void setServerId(long serverId) {
        this.serverId = serverId;
    }

    /**
     *
     * @return 服务器名字
     */
    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    /**
     *
     * @return 服务器 帮派名字
     */
    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    /**
     *
     * @return 获取角色 vip 等级
     */
    public String getRoleVip() {
        return roleVip;
    }

    /**
     * Unlike the other setters, this one is static and can be called without an instance.
     */
    public static void setRoleVip(String roleVip) {
        YJRoleInfo.roleVip = roleVip;
    }

    /**
     *
     * @return 获取角色余额
     */
    public String getRoleBalance() {
        return roleBalence;
    }

    /**
     * Writes the field spelled roleBalence; getRoleBalance reads the same field.
     */
    public void setRoleBalance(String roleBalance) {
        this.roleBalence = roleBalance;
    }

}
