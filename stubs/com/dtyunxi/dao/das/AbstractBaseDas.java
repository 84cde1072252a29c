// Stand-in for the maker's framework base DAS: hands on to tk.mybatis and PageHelper.
// Reads skip rows that were deleted logically (dr = 1).
package com.dtyunxi.dao.das;

import com.dtyunxi.eo.BaseEo;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

import tk.mybatis.mapper.common.Mapper;
import tk.mybatis.mapper.entity.Example;

/**
 * selectOne and selectList set the wrapper's dr to 0 before querying, so the caller's wrapper is
 * changed; logicDeleteById reads then rewrites the row with dr 1, and an absent or already deleted
 * id gives 0.
 */
public abstract class AbstractBaseDas<E extends BaseEo> {

    private static final int DELETED = 1;

    @Autowired
    private Mapper<E> mapper;

    public int insert(E eo) {
        return mapper.insertSelective(eo);
    }

    public int insertBatch(List<E> eos) {
        int count = 0;
        for (E eo : eos) {
            count += insert(eo);
        }
        return count;
    }

    public int update(E eo) {
        return mapper.updateByPrimaryKey(eo);
    }

    public int updateSelective(E eo) {
        return mapper.updateByPrimaryKeySelective(eo);
    }

    /**
     * Deletes, physically, the rows that equal every property set on the wrapper and match its
     * sqlFilters, each a parameterised IN.
     */
    public int delete(E wrapper) {
        Example example = new Example(wrapper.getClass());
        Example.Criteria criteria = example.createCriteria().andEqualTo(wrapper);
        wrapper.getSqlFilters().forEach(f -> criteria.andCondition(f.getColumn() + " in", f.getValues()));
        return mapper.deleteByExample(example);
    }

    public int logicDeleteById(Long id) {
        E eo = selectByPrimaryKey(id);
        if (eo == null) {
            return 0;
        }
        eo.setDr(DELETED);
        return mapper.updateByPrimaryKey(eo);
    }

    public E selectByPrimaryKey(Long id) {
        E eo = mapper.selectByPrimaryKey(id);
        return eo == null || Integer.valueOf(DELETED).equals(eo.getDr()) ? null : eo;
    }

    public E selectOne(E wrapper) {
        wrapper.setDr(0);
        return mapper.selectOne(wrapper);
    }

    public List<E> selectList(E wrapper) {
        wrapper.setDr(0);
        return mapper.select(wrapper);
    }

    public PageInfo<E> selectPage(E wrapper, Integer pageNum, Integer pageSize) {
        PageHelper.startPage(pageNum, pageSize);
        return new PageInfo<>(selectList(wrapper));
    }
}
