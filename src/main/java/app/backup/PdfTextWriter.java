/*
 * Turns an HTML report into a minimal PDF that holds only its text. write strips the markup into
 * trimmed, non-blank lines and splits them into pages. It then builds every PDF object as a string
 * in a fixed numbering: catalog, page tree and font first, then one page and content-stream pair
 * per page. Next it serializes the objects, recording each object's byte offset for the
 * cross-reference table and trailer that close the file. escape makes each line fit inside a PDF
 * literal string.
 */
package app.backup;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Writes the text of an HTML report as a plain PDF 1.4: one line per heading, paragraph and table
 * row (cells joined by " | "), LINES_PER_PAGE lines a page in Helvetica.
 */
public class PdfTextWriter {

    public static final int LINES_PER_PAGE = 50;

    public static void write(String html, OutputStream out) throws IOException {
        // Whitespace collapses first, so newlines in the source vanish and only the tags turned
        // into \n break lines. &amp; is decoded last, so "&amp;lt;" ends as the text "&lt;" rather
        // than "<".
        String text = html.replaceAll("(?is)<head>.*?</head>", "").replaceAll("\\s+", " ")
                .replaceAll("(?i)\\s*</t[dh]>\\s*<t[dh]>\\s*", " | ")
                .replaceAll("(?i)<br>|</?tr>|</h\\d>|</p>|</table>", "\n")
                .replaceAll("<[^>]*>", "")
                .replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&");
        List<String> lines = new ArrayList<>();
        for (String line : text.split("\n")) {
            // Lines are trimmed and blank ones dropped, so a run of closing tags such as
            // </td></tr></table> yields no empty rows.
            if (!line.trim().isEmpty()) lines.add(line.trim());
        }
        // Ceiling division with a floor of one page: 120 lines give (120+49)/50 = 3 pages, and 0
        // lines still give one empty page.
        int pages = Math.max(1, (lines.size() + LINES_PER_PAGE - 1) / LINES_PER_PAGE);
        // Objects 1 catalog, 2 page tree, 3 font, then a page and its content stream per page.
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        StringBuilder kids = new StringBuilder();
        // Page p is object 4 + 2p and its content stream 5 + 2p, so two pages give Kids "4 0 R 6 0
        // R" and seven objects in all.
        for (int p = 0; p < pages; p++) kids.append(4 + 2 * p).append(" 0 R ");
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>");
        for (int p = 0; p < pages; p++) {
            StringBuilder s = new StringBuilder("BT /F1 10 Tf 40 800 Td\n");
            for (int i = p * LINES_PER_PAGE; i < Math.min(lines.size(), (p + 1) * LINES_PER_PAGE); i++) {
                // Td moves relative to the previous line's start, so each line after the page's
                // first steps 15 points down.
                if (i > p * LINES_PER_PAGE) s.append("0 -15 Td ");
                s.append('(').append(escape(lines.get(i))).append(") Tj\n");
            }
            s.append("ET");
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + (5 + 2 * p) + " 0 R >>");
            // Length counts the stream body only; the newline before endstream is not part of it.
            objects.add("<< /Length " + s.length() + " >>\nstream\n" + s + "\nendstream");
        }
        // Every char is below 256 here, so a char is one byte and lengths count bytes.
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.size()];
        for (int i = 0; i < objects.size(); i++) {
            // The offset is taken before appending, so it points at the "n 0 obj" line of object i
            // + 1.
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = pdf.length();
        // Object 0 is the mandatory free entry, so Size is the object count plus one. Every entry,
        // free or in use, is exactly 20 bytes long.
        pdf.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format(Locale.ROOT, "%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        out.write(pdf.toString().getBytes(StandardCharsets.ISO_8859_1));
        // out is flushed but not closed; the caller keeps ownership of the stream.
        out.flush();
    }

    /** Escapes \, ( and ) for a PDF string; chars outside Latin-1 become '?', control chars a space. */
    public static String escape(String line) {
        StringBuilder b = new StringBuilder();
        for (char c : line.toCharArray()) {
            // The backslash goes in before the character, so "a(b)" becomes "a\(b\)" and a lone
            // backslash becomes two.
            if (c == '\\' || c == '(' || c == ')') b.append('\\');
            b.append(c > 255 ? '?' : c < 32 ? ' ' : c);
        }
        return b.toString();
    }
}
