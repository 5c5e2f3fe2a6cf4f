package com.welvera.lightmob.model;

/**
 * Promotion activity row of a client, the element type of CM_Mob_ClientDetails.pat.
 */
public class CM_promotion_activity_tab {
}
