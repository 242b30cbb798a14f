/*
 * Signs a message with a hex private key using Ethereum's prefixed-message scheme. It returns r, s
 * and v joined as one hex string, with 0x only at the front.
 */
package com.songhaoyun.wallet.utils;

import org.web3j.crypto.*;
import org.web3j.utils.Numeric;

public class Web3j {

    public static String sign(String privateKey, String message) {
        Sign.SignatureData data = Sign.signPrefixedMessage(message.getBytes(), ECKeyPair.create(Numeric.toBigInt(privateKey)));
        return Numeric.toHexString(data.getR()) + Numeric.toHexStringNoPrefix(data.getS()) + Numeric.toHexStringNoPrefix(data.getV());
    }
}
