// Stand-in for the game-SDK host, which loads the plug-ins and cannot be had here.
package com.xinxin.game.sdk;

/**
 * The game's SDK params, handed on to the plug-in's initSDK; this plug-in reads none of them.
 */
public class XXSDKParams {
}
