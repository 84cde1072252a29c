/*
 * Integration tests that start the full Spring context and drive the autowired config and detail
 * services. @Sql empties both intercept tables before every test, so each test starts from no
 * rows. InMemoryCentres is wrapped as a Mockito spy, so its methods still run and the off-shelf
 * calls can be verified. Helpers build the two request types, read page one and wait for off-shelf
 * calls. The tests check storage, cancellation, type replacement, partial modification, deletion,
 * paging and rejected input.
 */
package com.yx.tcbj.center;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.mockito.ArgumentMatchers.argThat;
import static org.mockito.Mockito.timeout;
import static org.mockito.Mockito.verify;

import com.yx.tcbj.center.api.dto.request.ItemInterceptConfigReqDto;
import com.yx.tcbj.center.api.dto.request.ItemInterceptDetailReqDto;
import com.yx.tcbj.center.api.dto.response.ItemInterceptDetailRespDto;
import com.yx.tcbj.center.biz.service.IItemInterceptConfigService;
import com.yx.tcbj.center.biz.service.IItemInterceptDetailService;
import com.yx.tcbj.center.stub.InMemoryCentres;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.SpyBean;
import org.springframework.test.context.jdbc.Sql;

@SpringBootTest
@Sql(statements = {"DELETE FROM item_intercept_config", "DELETE FROM item_intercept_detail"})
class ItemInterceptServiceTest {
    // Organization the tests treat as known; 999 in rejectedInputStoresNothing is expected to be
    // unknown.
    private static final Long ORG = 1001L;

    @Autowired
    private IItemInterceptConfigService configService;
    @Autowired
    private IItemInterceptDetailService detailService;
    // @SpyBean replaces the context's InMemoryCentres bean with a spy around it, keeping real
    // behaviour while recording calls.
    @SpyBean
    private InMemoryCentres centres;

    // With no contents the varargs give an empty list, which the 配置内容为空 rejection case relies on.
    private static ItemInterceptDetailReqDto detail(Long org, Integer type, Integer status, String... contents) {
        ItemInterceptDetailReqDto reqDto = new ItemInterceptDetailReqDto();
        reqDto.setOrganizationId(org);
        reqDto.setInterceptType(type);
        reqDto.setStatus(status);
        reqDto.setInterceptContents(List.of(contents));
        return reqDto;
    }

    // Copying from a detail request keeps both request kinds built alike, since their properties
    // share names.
    private static ItemInterceptConfigReqDto config(Long org, Integer type, Integer status, String... contents) {
        ItemInterceptConfigReqDto reqDto = new ItemInterceptConfigReqDto();
        BeanUtils.copyProperties(detail(org, type, status, contents), reqDto);
        return reqDto;
    }

    // Id of the first config row; each test adds configs only for ORG, so this is the single
    // config row.
    private Long configId() {
        return configService.queryByPage(null, 1, 10).getList().get(0).getId();
    }

    // First ten detail rows; no test adds more than three, so this returns them all.
    private List<ItemInterceptDetailRespDto> details(String filter) {
        return detailService.queryByPage(filter, 1, 10).getList();
    }

    // Contents in page order, compared by the assertions as ordered lists.
    private List<String> contents() {
        return details(null).stream().map(ItemInterceptDetailRespDto::getInterceptContent).collect(Collectors.toList());
    }

    /** Waits for the asynchronous off-shelf call of these items, each itemId/skuId/shopId/busType. */
    private void assertOffShelf(String... items) {
        // Polls up to five seconds for the asynchronous call; the matcher joins each entry as
        // itemId/skuId/shopId/busType and needs the whole list equal in order, so a missing, extra
        // or reordered item fails.
        verify(centres, timeout(5000).atLeastOnce()).offShelfItem(argThat(r -> r.getOffItemReqDtos().stream()
                .map(o -> o.getItemId() + "/" + o.getSkuId() + "/" + o.getShopId() + "/" + o.getBusType())
                .collect(Collectors.toList()).equals(List.of(items))));
    }

    @Test
    void configAddInsertsOneRowPerOrganizationAndKeepsItsStatus() {
        configService.addItemInterceptConfig(config(ORG, 1, null, "7"));
        configService.addItemInterceptConfig(config(ORG, 1, null, "8"));
        // Total 1 shows that the second add for ORG did not insert a second config row.
        var page = configService.queryByPage("{\"organizationId\":1001}", 1, 10);
        // A null status on add is expected to be stored as 1.
        assertEquals(List.of(1L, 1), List.of(page.getTotal(), page.getList().get(0).getStatus()));
        assertEquals(List.of("7", "8"), contents());
    }

    @Test
    void brandInterceptTakesTheBrandsItemsOffTheOrganizationsShop() {
        detailService.addItemInterceptConfig(detail(ORG, 1, 1, "7", "8"));
        assertEquals(List.of("7", "8"), contents());
        // Brands 7 and 8 are expected to expand, through the centres' item data, into three items
        // in shop 2001 with business types 2, 0 and 1.
        assertOffShelf("301/3011/2001/2", "302/3021/2001/0", "303/3031/2001/1");
    }

    @Test
    void itemInterceptTakesTheListedItemsOff() {
        detailService.addItemInterceptConfig(detail(ORG, 2, 1, "304", "302"));
        // The expected list has 302 before 304, the reverse of the request order.
        assertOffShelf("302/3021/2001/0", "304/3041/2001/1");
    }

    @Test
    void cancelRemovesOnlyTheListedContents() {
        detailService.addItemInterceptConfig(detail(ORG, 1, 1, "7", "8"));
        // Status 0 is expected to delete only content 7 and keep 8; re-adding 7 with status 1 then
        // appends it after 8.
        detailService.addItemInterceptConfig(detail(ORG, 1, 0, "7"));
        assertEquals(List.of("8"), contents());
        detailService.addItemInterceptConfig(detail(ORG, 1, 1, "7"));
        assertEquals(List.of("8", "7"), contents());
    }

    @Test
    void anotherTypeReplacesTheOrganizationsRows() {
        detailService.addItemInterceptConfig(detail(ORG, 1, 1, "9"));
        // Switching ORG to type 2 is expected to drop brand 9 and keep only item 303.
        detailService.addItemInterceptConfig(detail(ORG, 2, 1, "303"));
        assertEquals(List.of("303"), contents());
    }

    @Test
    void modifyChangesOnlyTheSentFields() {
        configService.addItemInterceptConfig(config(ORG, 1, 1, "7"));
        // Sends only status 0, leaving organization and type null; the assertion expects the
        // stored ORG and 1 to remain.
        ItemInterceptConfigReqDto configModify = config(null, null, 0);
        configModify.setId(configId());
        configService.modifyItemInterceptConfig(configModify);
        var c = configService.queryById(configModify.getId());
        assertEquals(List.of(ORG, 1, 0), List.of(c.getOrganizationId(), c.getInterceptType(), c.getStatus()));

        // Same partial update on a detail row, which is expected to keep its content 7.
        ItemInterceptDetailReqDto detailModify = detail(null, null, 0);
        detailModify.setId(details(null).get(0).getId());
        detailService.modifyItemInterceptConfig(detailModify);
        var d = detailService.queryById(detailModify.getId());
        assertEquals(List.of(ORG, 1, "7", 0), List.of(d.getOrganizationId(), d.getInterceptType(), d.getInterceptContent(), d.getStatus()));
    }

    @Test
    void removeDeletesTheListedIdsOrNoneOnABadId() {
        configService.addItemInterceptConfig(config(ORG, 1, 1, "7", "8", "9"));
        Long configId = configId();
        // For an id of, say, 5, the path "5,x" throws when parsing x, and the next line checks
        // that 5 was not removed either.
        assertThrows(NumberFormatException.class, () -> configService.removeItemInterceptConfig(configId + ",x", 1L));
        assertEquals(ORG, configService.queryById(configId).getOrganizationId());

        List<ItemInterceptDetailRespDto> rows = details(null);
        // Removes two of the three rows 7, 8 and 9 in one call, so only 9 is left.
        detailService.removeItemInterceptConfig(rows.get(0).getId() + "," + rows.get(1).getId(), 1L);
        // A removed id is expected to give a response whose id is null, not a null response.
        assertNull(detailService.queryById(rows.get(0).getId()).getId());
        assertEquals(List.of("9"), contents());
    }

    @Test
    void queryByPageFiltersAndPages() {
        detailService.addItemInterceptConfig(detail(ORG, 1, 1, "7", "8", "9"));
        assertEquals(3, details("{\"interceptType\":1}").size());
        assertEquals(0, details("{\"interceptType\":2}").size());
        // Page 2 of size 2 over three rows holds only the third, 9, while total still counts all
        // 3.
        var second = detailService.queryByPage(null, 2, 2);
        assertEquals(List.of(3L, "9"), List.of(second.getTotal(), second.getList().get(0).getInterceptContent()));
    }

    // Each bad input must make both services throw IllegalArgumentException with the same message.
    private void assertRejected(String message, Long org, Integer type, String... contents) {
        assertEquals(message, assertThrows(IllegalArgumentException.class,
                () -> configService.addItemInterceptConfig(config(org, type, 1, contents))).getMessage());
        assertEquals(message, assertThrows(IllegalArgumentException.class,
                () -> detailService.addItemInterceptConfig(detail(org, type, 1, contents))).getMessage());
    }

    @Test
    void rejectedInputStoresNothing() {
        // The cases, in order, are a null organization, no contents, organization 999 that the
        // centres don't know, and type 3, which is neither BRAND nor ITEM.
        assertRejected("组织ID为空", null, 1, "7");
        assertRejected("配置内容为空", ORG, 1);
        assertRejected("组织信息不存在", 999L, 1, "7");
        assertRejected("配置类型错误", ORG, 3, "7");
        // Both tables must stay empty even though every case was tried on both services.
        assertEquals(0, configService.queryByPage(null, 1, 10).getTotal());
        assertEquals(0, details(null).size());
    }
}
