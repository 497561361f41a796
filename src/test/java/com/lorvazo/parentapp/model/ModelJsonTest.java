package com.lorvazo.parentapp.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.List;

import org.junit.Test;

/** The project's Gson (d1.m, the one ApiClients' converter uses) reads the API's JSON names. */
public class ModelJsonTest {
    private final d1.m gson = new d1.m();

    @Test
    public void childrenBodyFillsEveryChildFieldFromItsJsonName() {
        String body = "{\"ok\":true,\"children\":[{\"admission_no\":\"GF-1001\",\"name\":\"Ali Hussain\","
                + "\"father_name\":\"Imran Hussain\",\"gender\":\"M\",\"dob\":\"2015-04-02\",\"class\":\"5\","
                + "\"section\":\"B\",\"group\":\"Science\",\"campus\":\"Main\",\"session\":\"2024-25\","
                + "\"roll_no\":\"17\",\"photo_url\":\"http://127.0.0.1/p/1.jpg\"}]}";
        ChildrenResponse response = (ChildrenResponse) gson.e(body, ChildrenResponse.class);

        Child child = (Child) response.getChildren().get(0);
        assertEquals("Child(admissionNo=GF-1001, name=Ali Hussain, fatherName=Imran Hussain, gender=M, "
                + "dob=2015-04-02, className=5, section=B, group=Science, campus=Main, session=2024-25, "
                + "rollNo=17, photoUrl=http://127.0.0.1/p/1.jpg)", child.toString());
        assertEquals("Ali Hussain \u2022 5-B", child.getDisplayLabel());
    }

    @Test
    public void messageThreadsBodyIsReadThroughJsonNames() {
        String body = "{\"ok\":true,\"retention_days\":30,\"threads\":[{\"id\":4,\"student_admission_no\":\"GF-1001\","
                + "\"student_name\":\"Ali\",\"recipient\":\"office\",\"class\":\"5\",\"section\":\"B\","
                + "\"last_text\":\"Fee slip\",\"last_sender_type\":\"staff\",\"last_at\":\"2024-05-01T10:00:00\","
                + "\"unread\":2}],\"contacts\":[{\"admission_no\":\"GF-1001\",\"name\":\"Ali\","
                + "\"can_message_class_teacher\":false}]}";
        MessageThreadsResponse response = (MessageThreadsResponse) gson.e(body, MessageThreadsResponse.class);

        assertEquals(30, response.getRetentionDays());
        MessageThread thread = (MessageThread) response.getThreads().get(0);
        assertEquals("MessageThread(id=4, studentAdmissionNo=GF-1001, studentName=Ali, recipient=office, "
                + "className=5, section=B, lastText=Fee slip, lastSenderType=staff, lastAt=2024-05-01T10:00:00, "
                + "unread=2)", thread.toString());
        assertEquals("School Office", thread.getRecipientDisplayName());
        List contacts = response.getContacts();
        assertEquals("GF-1001", ((MessageContact) contacts.get(0)).getAdmissionNo());
        assertFalse(((MessageContact) contacts.get(0)).getCanMessageClassTeacher());
    }

    @Test
    public void requestBodiesAreWrittenWithJsonNames() {
        assertEquals("{\"identifier\":\"03001234567\",\"password\":\"secret123\"}",
                gson.m(new LoginRequest("03001234567", "secret123")));
    }
}
