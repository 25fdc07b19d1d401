/*
 * Finds and kills processes by scanning the text output of the shell ps command. findProcessIds
 * locates the PID column from a header line, then collects that column from each row whose
 * upper-cased text contains the upper-cased name; killProcessByName passes those ids to
 * killProcesses. isProcessRunning parses ps separately with a regex and requires an exact name
 * match. All methods are static and keep no state between calls.
 */
package com.garvinex.common.process;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProcessHelper {

    /**
     * Returns the zero-based position of col among the space-separated header tokens, or -100 when
     * it is absent. For header "USER PID PPID NAME" and col "PID", the result is 1. A repeated
     * token keeps its last position, since later puts overwrite earlier ones.
     */
    private static int indexOfColumn(String header, String col) {
        int result = -100;
        Map<String, Integer> map = new LinkedHashMap<String, Integer>();
        StringTokenizer tok = new StringTokenizer(header, " ", false);
        int len = tok.countTokens();
        for (int i = 0; i < len; i++)
            map.put(tok.nextToken(), i);
        if (map.containsKey(col))
            result = map.get(col);
        return result;
    }

    public static List<Integer> findProcessIds(String processName) {
        BufferedReader reader = null;
        Process process = null;
        List<Integer> ids = new ArrayList<Integer>();
        try {
            process = Runtime.getRuntime().exec("ps");
            reader = new BufferedReader(new InputStreamReader(process
                    .getInputStream()));
            String line = null;
            // The name and each line are both upper-cased with Locale.ENGLISH, so matching ignores
            // case the same way on every default locale.
            processName = processName.toUpperCase(Locale.ENGLISH);
            int pidColumn = -100;
            while ((line = reader.readLine()) != null) {
                line = line.toUpperCase(Locale.ENGLISH);
                // A line containing both PID and PPID is taken as the header and sets pidColumn.
                // Rows seen before any header add nothing, because pidColumn stays at -100.
                if (line.contains("PID") && line.contains("PPID")) {
                    pidColumn = indexOfColumn(line, "PID");
                    continue;
                }
                // This is a substring test on the whole line, so a name also matches rows where it
                // appears inside a longer name or in another column.
                if (line.contains(processName)) {
                    StringTokenizer tok = new StringTokenizer(line, " ", false);
                    if (pidColumn >= 0) {
                        final int len = tok.countTokens();
                        // The count is taken once up front because nextToken consumes tokens. Only
                        // the token at pidColumn is parsed.
                        for (int i = 0; i < len; i++) {
                            final String token = tok.nextToken();
                            if (i == pidColumn) {
                                // A non-numeric token throws NumberFormatException. The catch
                                // below then returns the ids gathered so far.
                                ids.add(Integer.parseInt(token));
                            }
                        }
                    }
                }
            }
        } catch (Throwable ex) {
            // On any Throwable the scan stops, the reader and the ps process are released, and the
            // partial list is returned.
            if (null != reader) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null != process) {
                process.destroy();
            }
            return ids;
        }
        // The normal path releases the reader and the ps process in the same way.
        if (null != reader) {
            try {
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (null != process) {
            process.destroy();
        }
        return ids;
    }

    /**
     * Each id goes to android.os.Process.killProcess in list order. An empty list does nothing.
     */
    public static void killProcesses(List<Integer> ids) {
        for (Integer id : ids) {
            android.os.Process.killProcess(id.intValue());
        }
    }

    @SuppressWarnings("unused")
    public static boolean isProcessRunning(String processName) {
        boolean result = false;
        //user 2185 1632 492 4444 c009b76c 0000875c S com.android.defcontainer
        Pattern pattern = Pattern.compile("(\\d+).+?\\s+[DNRSTZ]\\s+(.+)$");

        Map<String, String> map = new HashMap<String, String>();
        // An IOException from running or reading ps leaves the result false.
        try {
            Process proc = Runtime.getRuntime().exec("ps");
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    proc.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                final Matcher matcher = pattern.matcher(line);
                if (matcher.find()) {
                    map.put(matcher.group(2), null);
                }
            }
            // This is an exact key match on group 2, so unlike findProcessIds both case and the
            // full name must agree.
            result = map.containsKey(processName);
            reader.close();
            proc.destroy();
        } catch (IOException e) {
        }
        return result;
    }

    public static void killProcessByName(String processName) {
        // Collects matching PIDs with the substring rule of findProcessIds, then kills each one;
        // no match kills nothing.
        List<Integer> ids = findProcessIds(processName);
        killProcesses(ids);
    }
}
