package com.sysaria.sdk.base.model;

/**
 * A pay plugin's channel details.
 */
public class SZPayChannelInfo {
}
