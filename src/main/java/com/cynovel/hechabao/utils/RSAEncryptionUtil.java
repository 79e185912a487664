/*
 * Parses the two embedded keys once per instance, then encrypts with the public key or decrypts
 * with the private key through RSA/ECB/PKCS1Padding. A new Cipher is used on each call. encrypt
 * turns raw bytes into single-line Base64 text, while decrypt expects ciphertext that the caller
 * has already Base64-decoded and returns the plaintext as a String. A round trip is therefore
 * decrypt(Base64.decode(encrypt(bytes), Base64.DEFAULT)).
 */
package com.cynovel.hechabao.utils;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 银行卡号的 RSA 加解密（RSA/ECB/PKCS1Padding），使用应用自己的一对密钥：
 * encrypt 返回密文的 Base64 文本，decrypt 接收已 Base64 解码的密文。
 */
public class RSAEncryptionUtil {
    /**
     * With PKCS#1 v1.5 padding, one doFinal accepts at most the key's modulus length minus 11
     * bytes, and encrypt makes exactly one doFinal with no chunking.
     */
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    // 公钥（X.509，Base64）
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDFqqe88r3IHcHmex4HZR8CELDdfKuPRxK2KeskGzagIe4etNeoMjI/epaaZXQW86SFqEIbf3QZ3UJ2dN5M+bN8O9V443LfEa7UMs2MfluSm3M26EHNLxzaP2E3Phc1Oc9vzdFCpRLY+r5LqhG1oR6IshOw1AYwyBBdxfFjc+J+rQIDAQAB";
    // 私钥（PKCS#8，Base64）
    private static final String PRIVATE_KEY = "MIICeAIBADANBgkqhkiG9w0BAQEFAASCAmIwggJeAgYNYiCHFTUma5xptrtpffG9YqceVdTYjJ34o24TVnZd7bNmOmBi4f8147ieQj71uwxwcOddeTCzKwx/rHkiOhQ44eh0y6h12Ryjmm8TpfJymJb+W8GrjpneQl1xJVm/EOc+EaP8u3/S7JObWgo6dpflLdLqWvzeY3UZYhYHHS3M9RXv5l4uScVMOUMDpYW5/1uR7rIphBT6u7Jkv3RMBdbTFQcgLh7R+UqJs35orDzsFC1a+DLPkLb0Wis0bmaIs+AkawM7yP84uOKVdsF79gksCRRpi6UiMuCDy82xoUU5ICwgpL+vHNH53wnVVAB/t+/3Zs8ozXQQpVsadEeaa/UEBtNIbsRRIUgqB2etILTAIA3GsfBKHahf7U9mgBpltp0GN/H6O2BPO2IVXEdeF/exWqtUmhHjTkw5NI7b74IOgADPyR+jOgyMoJTyZqkKBnSQENMQd7cDNtziex97jNMouITghz3aGDZhNBh69VYdPsv/l7jGhjwCF3acjh/zE1ofOxv36FzCTVYAB0BlUdariy7ILlFVwL4PI6dKlDojryO3MDfQ2d/b3ldIxGhLBbHkT5gykficCfJ8gc67JhuqdF+x3TScO0UgFxNiGwVDQLNA/ABQAPDWUSqCu0FDfwG8vmcWsLq51M/qddL9k5rw2QyygiZIrq8YGRF34wmMUpbAps1V66uOMV0FW5J6MN8Ugrp0wHkk9RnSIAV8IKNKvPYvLdFfUUb7vaEsdgYogHDdMNudUI0o5awa9zDThOG0aM6ZefIh4CSLE1YoPhazXF9IBQqoEMCK0pEq";

    private PublicKey publicKey;
    private PrivateKey privateKey;

    public RSAEncryptionUtil() throws Exception {
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        // A key string that is not valid Base64, or not a matching X.509 or PKCS#8 structure,
        // makes the constructor throw, so no half-built instance exists.
        publicKey = keyFactory.generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.DEFAULT)));
        privateKey = keyFactory.generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(PRIVATE_KEY, Base64.DEFAULT)));
    }

    // 加密
    public String encrypt(byte[] plainBytes) throws Exception {
        // Cipher objects carry state between init and doFinal, so making one per call keeps
        // concurrent encrypt and decrypt calls on one instance apart.
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // NO_WRAP leaves out line breaks, so the text can be stored as one JSON string value.
        return Base64.encodeToString(cipher.doFinal(plainBytes), Base64.NO_WRAP);
    }

    // 解密
    public String decrypt(byte[] cipherBytes) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        // The bytes are decoded with the platform default charset, which is UTF-8 on Android,
        // matching callers that encrypt String.getBytes().
        return new String(cipher.doFinal(cipherBytes));
    }
}
