package com.velnonor.barcode_scanner.data.room_db;

import encoder.BarcodeEncoder;

import persistence.BaseDatabase;

import data.qrfile.QrFileDao;

public abstract class HistoryDatabase extends BaseDatabase {

    /**
     * Shared companion instance that holds the singleton access helpers.
     */
    public static final BarcodeEncoder Companion = new BarcodeEncoder(12, 0);

    /**
     * Volatile so that a fully built instance is visible to every thread.
     */
    public static volatile HistoryDatabase instance;

    public abstract QrFileDao historyDao();
}
