/*
 * Friend record filled through Builder. Each setter writes into one shared instance, and build
 * returns that same object, so setters called after build still change it.
 */
package com.brirator.core.entity.role;

/**
 * 角色好友信息
 */
public class RoleFriend {
    private long roleid;
    private long intimacy;
    private int nexusId;
    private String nexusName;

    public static class Builder {
        private final RoleFriend friend = new RoleFriend();

        public Builder roleid(long roleid) {
            friend.roleid = roleid;
            return this;
        }

        public Builder intimacy(long intimacy) {
            friend.intimacy = intimacy;
            return this;
        }

        /**
         * Id and name are always set together.
         */
        public Builder nexus(int id, String name) {
            friend.nexusId = id;
            friend.nexusName = name;
            return this;
        }

        public RoleFriend build() {
            return friend;
        }
    }
}
