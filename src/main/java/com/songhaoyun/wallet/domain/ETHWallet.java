/*
 * Wallet record that Gson fills from stored JSON with address, name and keystorePath keys; absent
 * keys stay null.
 */
package com.songhaoyun.wallet.domain;

public class ETHWallet {

    public String address;
    private String name, keystorePath;

    public String getAddress() { return address; }
    public String getName() { return name; }
    public String getKeystorePath() { return keystorePath; }
}
