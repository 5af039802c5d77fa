/* Stand-in for the publishing SDK's role report types. */
package com.hzwx.fx.sdk.core.entity;

public enum Report {
    CREATE_ROLE, ENTER_GAME, UPGRADE_LEVEL, EXIT_GAME
}
