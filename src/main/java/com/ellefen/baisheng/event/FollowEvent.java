/*
 * Marker event with no fields, so handlers respond to its type alone.
 */
package com.ellefen.baisheng.event;

public class FollowEvent {
}
