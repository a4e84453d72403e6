/*
 * Maps each credited role to the string id used for it, with a lookup from an id back to its role.
 */
package com.letv.tv.model;

/**
 * 演员角色
 */
public enum ActorRole {
    STARRING("0"), // 主演
    DIRECTOR("1"), // 导演
    SCRIPTWRITER("2"), // 编剧
    PRODUCER("3"), // 制片人
    COMPERE("4"); // 主持人

    private final String id;

    private ActorRole(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /**
     * Linear scan by id, e.g. "1" gives DIRECTOR; an unknown or null id gives null.
     */
    public static ActorRole getActorRoleById(String id) {
        ActorRole[] actorRoles = ActorRole.values();
        ActorRole result = null;
        for (ActorRole tmpActorRole : actorRoles) {
            if (tmpActorRole.getId().equals(id)) {
                result = tmpActorRole;
                break;
            }
        }
        return result;
    }

}
