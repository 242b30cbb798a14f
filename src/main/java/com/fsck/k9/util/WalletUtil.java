/*
 * Decrypts a wallet's keystore file with the password through web3j. It returns the private key as
 * lowercase hex with no 0x prefix and no leading zeros, and returns null on any failure, such as a
 * wrong password or a missing file.
 */
package com.fsck.k9.util;

import com.songhaoyun.wallet.domain.ETHWallet;

import org.web3j.crypto.WalletUtils;

import java.io.File;

public class WalletUtil {

    public static String getPrivateKey(ETHWallet wallet, String password) {
        try {
            return WalletUtils.loadCredentials(password, new File(wallet.getKeystorePath())).getEcKeyPair().getPrivateKey().toString(16);
        } catch (Exception e) {
            return null;
        }
    }
}
