package com.dravelin.cvt.theme;

import android.app.Activity;
import android.database.SQLException;

import com.dravelin.cvt.db.Categories;
import com.dravelin.cvt.model.ConversionPair;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Installs the bundled database on first run and moves stored currency codes from an older
 * database.
 */
public class DatabaseCopier {

    /**
     * On copy failure the activity is finished rather than run without a database.
     */
    public static void copyDatabaseIfMissing(Activity activity) {
        if (!activity.getDatabasePath("cvt3.db").exists()) {
            try {
                NumberFormatter.log("copy database", "do so");
                copyDatabase(activity);
            } catch (SQLException | IOException ignored) {
                activity.finish();
            }
        }
    }

    /**
     * Runs only when the oldest database still exists; unit ids are mapped by abbreviation from
     * old to new, so a currency missing in the new database yields id 0.
     */
    private static void convertStoredEntries(boolean favorite, Activity activity) {
        if (activity.getDatabasePath("cvt.db").exists()) {
            // copy stored conversion pairs, reading units from the old database
            ArrayList<String> codes = PrefsHelper.listCodes(activity.getApplicationContext(), favorite);
            ArrayList<String> newCodes = new ArrayList<>();

            Categories databaseHelper = new Categories(activity.getApplicationContext(), "cvt.db");
            Categories newDatabaseHelper = new Categories(activity.getApplicationContext());
            ConversionPair entry;
            String unitFromName;
            String unitToName;
            String newCode;
            for (String code: codes) {
                // convert to new code
                // look up unit one and two with old database

                entry = new ConversionPair(code);

                // Category 10 is the currency category here, matching the "0010" prefix filter in
                // listCodes.
                unitFromName = databaseHelper.getUnitAbbr(10, entry.fromId);
                unitToName = databaseHelper.getUnitAbbr(10, entry.toId);

                // look up in new database & replace
                newCode = NumberFormatter.buildCode(10, newDatabaseHelper.getUnitIdByAbbr(unitFromName), newDatabaseHelper.getUnitIdByAbbr(unitToName));

                newCodes.add(newCode);
                NumberFormatter.logMessage("convert " + unitFromName + " -> " + unitToName + " with " + code  + " to " + newCode);
            }

            PrefsHelper.migrateKeys(activity.getApplicationContext(), codes, newCodes, favorite);
        }
    }

    /**
     * The asset is copied before migration because the new helper reads the freshly copied file.
     */
    public static void copyDatabase(Activity activity) throws IOException {

        //Open your local db as the input stream
        InputStream myInput = activity.getBaseContext().getAssets().open("cvt3.db");

        // make sure the database directory exists
        new File(activity.getDatabasePath("cvt3.db").getParent()).mkdir();
        // written under a temporary name, so a copy that fails midway is not taken for the database
        OutputStream myOutput = new FileOutputStream(activity.getDatabasePath("cvt3.db").getAbsolutePath() + ".tmp");

        //transfer bytes from the input file to the output file
        byte[] buffer = new byte[1024];
        int length;
        try {
            // read returns -1 at end; a zero return would also stop the loop.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
        } finally {
            try {
                if (myOutput != null) {
                    try {
                        myOutput.flush();
                    } finally {
                        myOutput.close();
                    }
                }
            } finally {
                if (myInput != null) {
                    myInput.close();
                }
            }
        }
        new File(activity.getDatabasePath("cvt3.db").getAbsolutePath() + ".tmp").renameTo(activity.getDatabasePath("cvt3.db"));

        // Favorites and most-used are migrated separately, and both before the old files are
        // removed.
        convertStoredEntries(true, activity);
        convertStoredEntries(false, activity);

        // Must run after both conversions, since they open the cvt.db being deleted here.
        deleteOldDatabases(activity);
    }

    private static void deleteOldDatabases(Activity activity) {
        // delete old databases
        String[] oldDatabases = new String[] {"cvt.db", "cvt2.db"};
        File deleteDb;
        for (String oldDatabase: oldDatabases) {
            deleteDb = activity.getDatabasePath(oldDatabase);
            if (deleteDb.exists()) {
                deleteDb.delete();
            }
        }
    }
}
