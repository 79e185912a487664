// Stand-in for the app maker's report renderer (which can't be had here): draws an Fb's 查验单
// (inspection report) as a PDF with pdfbox from the stored record itself — farmer, village, each
// parcel with its type and area, the total, and once signed the farmer's signature image.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import org.apache.fontbox.ttf.TTFParser;
import org.apache.fontbox.ttf.TrueTypeFont;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType0Font;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class ReportPdf {
    /** CJK TrueType font of the Debian package fonts-droid-fallback. */
    static final String FONT = "/usr/share/fonts/truetype/droid/DroidSansFallbackFull.ttf";

    private static TrueTypeFont ttf;
    private static final PDFont LATIN = PDType1Font.HELVETICA;

    private static final float MARGIN = 50;
    private static final float[] COLUMNS = {50, 85, 145, 210, 270, 390, 425, 545};
    private static final String[] HEADERS = {"序号", "类型", "种植类型", "面积（亩）", "种植时间", "照片", "备注"};

    private final Store store;
    private final PDDocument doc = new PDDocument();
    private PDType0Font font;
    private PDPageContentStream cs;
    private float y;

    private ReportPdf(Store store) {
        this.store = store;
    }

    /** Renders the record's current content. */
    static synchronized byte[] render(Store store, JSONObject record) throws IOException {
        if (ttf == null) {
            ttf = new TTFParser().parse(new File(FONT));
        }
        ReportPdf pdf = new ReportPdf(store);
        try {
            pdf.font = PDType0Font.load(pdf.doc, ttf, true);
            pdf.draw(record);
            pdf.cs.close();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            pdf.doc.save(out);
            return out.toByteArray();
        } finally {
            pdf.doc.close();
        }
    }

    private void draw(JSONObject record) throws IOException {
        String projectId = record.getString("projectId");
        JSONObject project = store.project(projectId);
        JSONObject fb = store.fb(record.getInteger("tableFbId"));
        JSONObject farmer = store.farmerById(fb.getInteger("tableFarmerId"));
        int decimal = project.getJSONObject("projectConfigBean").getIntValue("decimal");
        List<JSONObject> parcels = store.parcelsOf(fb.getInteger("tableFbId"));

        newPage();
        text(MARGIN, y, 18, project.getString("projectName").replace('_', ' ') + " 查验单");
        y -= 34;
        boolean signed = record.getIntValue("recordStateId") == 3;
        text(MARGIN, y, 11, "编号：" + record.getString("number"));
        text(300, y, 11, "状态：" + (signed ? "已签字" : "待签字"));
        y -= 20;
        text(MARGIN, y, 11, "农户：" + farmer.getString("name"));
        text(300, y, 11, "联系电话：" + farmer.getString("telephone"));
        y -= 20;
        text(MARGIN, y, 11, "地址：" + store.regionName(fb.getString("townId")) + " " + store.regionName(fb.getString("villageId")));
        text(300, y, 11, "承包面积：" + Store.area(fb.getDoubleValue("contractArea"), decimal) + " 亩");
        y -= 20;
        text(MARGIN, y, 11, "生成时间：" + record.getString("sendTime"));
        y -= 28;

        row(HEADERS, 10);
        int n = 0;
        int photoCount = 0;
        for (JSONObject p : parcels) {
            int photos = store.photosOf(p.getInteger("tableReportParcelId")).size();
            photoCount += photos;
            String start = p.getString("plantingStartTime");
            String end = p.getString("plantingOverTime");
            String remarks = p.getString("remarks");
            String option = store.optionTypeName(projectId, p.getInteger("optionId1"));
            if (option != null) {
                remarks = option + (remarks == null || remarks.isEmpty() ? "" : "，" + remarks);
            }
            row(new String[]{String.valueOf(++n), orEmpty(store.type2Name(projectId, p.getInteger("proType2Id"))),
                    orEmpty(store.plantingTypeName(projectId, p.getInteger("tablePlantingTypeId"))),
                    Store.area(p.getDoubleValue("reportParcelArea"), decimal),
                    start == null ? "" : start + "至" + (end == null ? "" : end), String.valueOf(photos), orEmpty(remarks)}, 9);
        }
        y -= 10;
        text(MARGIN, y, 11, "合计：" + parcels.size() + " 块地，照片 " + photoCount + " 张，登记面积 "
                + Store.area(store.reportArea(fb.getInteger("tableFbId")), decimal) + " 亩");
        y -= 40;
        if (y < MARGIN + 90) {
            newPage();
        }
        text(MARGIN, y, 11, "农户签字：");
        byte[] signature = (byte[]) record.get("signature");
        if (signed && signature != null) {
            PDImageXObject image = null;
            try {
                image = PDImageXObject.createFromByteArray(doc, signature, "signature");
            } catch (IOException | IllegalArgumentException e) {
                // not a PNG/JPEG the renderer can read
            }
            if (image != null) {
                float h = 60;
                float w = Math.min(220, image.getWidth() * h / Math.max(1, image.getHeight()));
                cs.drawImage(image, MARGIN + 70, y - 20, w, h);
            } else {
                text(MARGIN + 70, y, 11, "（签名图片无法显示）");
            }
            y -= 36;
            text(MARGIN, y, 11, "签字时间：" + record.getString("signTime"));
        }
    }

    private void newPage() throws IOException {
        if (cs != null) cs.close();
        PDPage page = new PDPage(PDRectangle.A4);
        doc.addPage(page);
        cs = new PDPageContentStream(doc, page);
        y = page.getMediaBox().getHeight() - MARGIN - 10;
    }

    private void row(String[] cells, float size) throws IOException {
        if (y < MARGIN + 30) newPage();
        for (int i = 0; i < cells.length; i++) {
            text(COLUMNS[i] + 3, y, size, fit(cells[i], COLUMNS[i + 1] - COLUMNS[i] - 6, size));
        }
        cs.moveTo(COLUMNS[0], y - 6);
        cs.lineTo(COLUMNS[COLUMNS.length - 1], y - 6);
        cs.stroke();
        y -= 20;
    }

    private void text(float x, float y, float size, String s) throws IOException {
        cs.beginText();
        cs.newLineAtOffset(x, y);
        for (Object[] run : runs(s)) {
            cs.setFont((PDFont) run[0], size);
            cs.showText((String) run[1]);
        }
        cs.endText();
    }

    /**
     * Splits the text into runs by font: the CJK font has no Latin glyphs, so ASCII (and what else
     * only WinAnsi has) is drawn in Helvetica; a character neither font has is shown as '?'.
     */
    private List<Object[]> runs(String s) {
        List<Object[]> runs = new ArrayList<>();
        PDFont current = null;
        StringBuilder sb = new StringBuilder();
        for (int cp : s.codePoints().toArray()) {
            String c = new String(Character.toChars(cp));
            PDFont f = cp >= 0x80 && has(font, c) ? font : has(LATIN, c) ? LATIN : null;
            if (f == null) {
                f = LATIN;
                c = "?";
            }
            if (f != current && sb.length() > 0) {
                runs.add(new Object[]{current, sb.toString()});
                sb.setLength(0);
            }
            current = f;
            sb.append(c);
        }
        if (sb.length() > 0) runs.add(new Object[]{current, sb.toString()});
        return runs;
    }

    private static boolean has(PDFont f, String c) {
        try {
            f.encode(c);
            return true;
        } catch (IllegalArgumentException | IOException e) {
            return false;
        }
    }

    private float width(String s, float size) throws IOException {
        float w = 0;
        for (Object[] run : runs(s)) {
            w += ((PDFont) run[0]).getStringWidth((String) run[1]) / 1000 * size;
        }
        return w;
    }

    /** Cuts the text to the column width. */
    private String fit(String s, float width, float size) throws IOException {
        if (width(s, size) <= width) return s;
        while (!s.isEmpty() && width(s + "...", size) > width) {
            s = s.substring(0, s.length() - 1);
        }
        return s + "...";
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
