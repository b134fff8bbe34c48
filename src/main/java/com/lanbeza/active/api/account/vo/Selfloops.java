package com.lanbeza.active.api.account.vo;

/**
 * Same keys as Relive. The Longs are null when absent.
 */
public class Selfloops extends Relive {
}
