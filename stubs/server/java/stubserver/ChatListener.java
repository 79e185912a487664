// Stand-in for the app maker's answering service behind the /agrichat WebSocket (农技指导 chat),
// which can't be had here: one listener per connection; every text frame gets exactly one frame
// {"sessionId", "reply"} whose reply is made from the question and the farmer's stored data.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.UUID;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

class ChatListener extends WebSocketListener {
    private final Store store;
    private final List<WebSocket> open;
    private final String sessionId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    private String telephone;
    private String name;
    private String projectId;

    ChatListener(Store store, List<WebSocket> open) {
        this.store = store;
        this.open = open;
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        open.add(webSocket);
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        String question = text;
        JSONObject frame = null;
        try {
            frame = JSON.parseObject(text);
        } catch (RuntimeException e) {
            // plain text: the whole frame is the question
        }
        if (frame != null) {
            if (notEmpty(frame.getString("telephone"))) telephone = frame.getString("telephone");
            if (notEmpty(frame.getString("name"))) name = frame.getString("name");
            if (notEmpty(frame.getString("stubble_id"))) projectId = frame.getString("stubble_id");
            question = frame.getString("question") == null ? "" : frame.getString("question");
        }
        String reply;
        synchronized (store) {
            reply = reply(question.trim());
        }
        JSONObject answer = new JSONObject(true);
        answer.put("sessionId", sessionId);
        answer.put("reply", reply);
        webSocket.send(answer.toJSONString());
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        open.remove(webSocket);
        webSocket.close(1000, null);
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        open.remove(webSocket);
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        open.remove(webSocket);
    }

    private String reply(String question) {
        JSONObject farmer = telephone == null ? null : store.farmer(telephone);
        if (farmer == null && name != null) farmer = store.farmer(name);
        if (farmer == null) {
            return "您好！没有找到手机号" + (telephone == null ? "" : telephone) + "登记的农户信息，请先在村里登记后再咨询。您的问题：「" + question + "」";
        }
        Integer farmerId = farmer.getInteger("tableFarmerId");
        String farmerName = farmer.getString("name");
        JSONObject project = projectId == null ? null : store.project(projectId);
        if (project == null) {
            List<JSONObject> projects = store.projectsForFarmer(farmerId);
            if (projects.isEmpty()) {
                return farmerName + "您好！您目前没有参与的补贴项目。您的问题：「" + question + "」";
            }
            project = store.project(projects.get(0).getString("projectId"));
        }
        String pid = project.getString("projectId");
        String projectName = project.getString("projectName").replace('_', ' ');
        int decimal = project.getJSONObject("projectConfigBean").getIntValue("decimal");
        List<JSONObject> fbs = store.fbsOf(farmerId);
        fbs.removeIf(fb -> !fb.getString("projectId").equals(pid));

        StringBuilder sb = new StringBuilder();
        if (question.contains("面积") || question.contains("亩")) {
            double contract = 0;
            double registered = 0;
            sb.append(farmerName).append("，您在「").append(projectName).append("」有").append(fbs.size()).append("条申报记录：");
            for (JSONObject fb : fbs) {
                double reportArea = store.reportArea(fb.getInteger("tableFbId"));
                contract += fb.getDoubleValue("contractArea");
                registered += reportArea;
                sb.append(village(fb)).append("承包").append(Store.area(fb.getDoubleValue("contractArea"), decimal))
                        .append("亩、已登记").append(Store.area(reportArea, decimal)).append("亩；");
            }
            sb.append("合计承包").append(Store.area(contract, decimal)).append("亩，已登记")
                    .append(Store.area(registered, decimal)).append("亩。");
        } else if (question.contains("照片") || question.contains("拍照")) {
            int photos = 0;
            int parcels = 0;
            StringBuilder missing = new StringBuilder();
            for (JSONObject fb : fbs) {
                int n = store.countPhotos(fb.getInteger("tableFbId"));
                photos += n;
                parcels += store.parcelsOf(fb.getInteger("tableFbId")).size();
                if (n == 0) missing.append(missing.length() == 0 ? "" : "、").append(village(fb));
            }
            sb.append(farmerName).append("，您在「").append(projectName).append("」已登记地块").append(parcels)
                    .append("块，已拍照片").append(photos).append("张。");
            sb.append(missing.length() == 0 ? "所有申报记录都已拍照。" : "尚未拍照：" + missing + "。");
        } else if (question.contains("签字") || question.contains("查验单")) {
            sb.append(farmerName).append("，您在「").append(projectName).append("」的查验单：");
            for (JSONObject fb : fbs) {
                Integer state = store.recordState(pid, fb.getInteger("tableFbId"));
                sb.append(village(fb)).append(state == null ? "尚未生成（登记地块并提交后生成）" : state == 3 ? "已签字" : "待签字，请到签字页签字").append("；");
            }
            sb.setCharAt(sb.length() - 1, '。');
        } else if (question.contains("补贴") || question.contains("银行卡") || question.contains("到账")) {
            JSONObject subsidy = store.subsidy(pid, farmerId);
            sb.append(farmerName).append("，「").append(projectName).append("」");
            Integer status = subsidy == null ? null : subsidy.getInteger("farmercheckstatus");
            if (status != null && status == 2) {
                sb.append("的补贴发放信息待您确认，请在").append(project.getJSONObject("projectConfigBean").getString("deadline"))
                        .append("前在首页点开项目确认姓名、身份证号、电话和银行卡信息。");
            } else if (status != null && status == 3) {
                sb.append("的补贴发放信息已确认，开户银行：").append(subsidy.getString("bankName")).append("。");
            } else {
                sb.append("暂无需要确认的补贴发放信息。");
            }
            JSONObject pending = null;
            JSONObject answered = null;
            for (JSONObject f : store.feedbacks) {
                if (!f.getInteger("tableFarmerId").equals(farmerId) || !f.getString("projectId").equals(pid)) continue;
                if (f.getIntValue("feedbackStatus") == 0) pending = f;
                else answered = f;
            }
            if (pending != null) {
                sb.append("补贴资金是否到账还等待您在首页确认。");
            } else if (answered != null) {
                sb.append("您已反馈补贴资金").append(answered.getBooleanValue("isGet") ? "已到账" : "未到账，请联系村里工作人员").append("。");
            }
        } else {
            sb.append(farmerName).append("您好！您的问题是「").append(question).append("」。")
                    .append("我可以回答「").append(projectName).append("」的申报面积、拍照情况、查验单签字、补贴和银行卡等问题，请在问题中说明。");
        }
        return sb.toString();
    }

    private String village(JSONObject fb) {
        return store.regionName(fb.getString("villageId"));
    }

    private static boolean notEmpty(String s) {
        return s != null && !s.isEmpty();
    }
}
