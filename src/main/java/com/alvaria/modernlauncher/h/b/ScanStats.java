package com.alvaria.modernlauncher.h.b;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of the memory boost storage scan: a file (name, size) or a group whose size is the
 * total of its items.
 */
public class ScanStats {
    public long size;
    public String name;
    public List<ScanStats> items = new ArrayList<>();
}
