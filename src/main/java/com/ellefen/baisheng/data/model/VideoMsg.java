/*
 * Declares no fields or methods and extends only Object.
 */
package com.ellefen.baisheng.data.model;

public class VideoMsg {
}
