// Stand-in for GalleryFinal's file utilities (obfuscated name cn.finalteam.a.b.a_2).
package cn.finalteam.a.b;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers.
 */
public class a_2 {

    /**
     * Copies source to destination, creating the destination's missing folders.
     */
    public static void a(File source, File destination) throws IOException {
        File parent = destination.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        InputStream in = new FileInputStream(source);
        try {
            OutputStream out = new FileOutputStream(destination);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
