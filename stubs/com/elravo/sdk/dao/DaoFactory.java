// Stand-in for the ad mediation SDK's event database: keeps nothing.
package com.elravo.sdk.dao;

import com.elravo.sdk.db.AdEventRecord;

public class DaoFactory {
    private static final DaoFactory INSTANCE = new DaoFactory();

    public static DaoFactory getInstance() { return INSTANCE; }
    public void insert(AdEventRecord record) {}
}
