/*
 * Reuses SendGiftsType unchanged, inheriting its beanStatus and beanCount getters.
 */
package com.ellefen.baisheng.data.model;

public class ResultMessageType extends SendGiftsType {
}
